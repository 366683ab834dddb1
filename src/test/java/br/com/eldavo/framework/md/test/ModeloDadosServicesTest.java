/*
 * Integration test for the metadata query service. It stores a small data model through Hibernate
 * before the class, runs each query of the service returned by AbstractModeloDadosServicesFactory
 * against it, and deletes the data after the class. setUpBeforeClass saves six tables of component
 * componenteTeste, their columns, the constraints on them and the info rows that tie constraint
 * columns to positions or to referenced columns. It records every saved object in listLimpeza, and
 * tearDownAfterClass deletes that list in reverse order in one transaction. The tests only call
 * query methods, and several of them assert null for names that have no rows.
 */
package br.com.eldavo.framework.md.test;

import br.com.eldavo.framework.dao.util.HibernateUtil;
import br.com.eldavo.framework.exception.SistemaException;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.services.AbstractModeloDadosServicesFactory;
import br.com.eldavo.framework.md.services.IModeloDadosServices;
import br.com.eldavo.framework.md.services.impl.ModeloDadosServicesImpl;
import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;
import br.com.eldavo.framework.md.util.ConstantsMD;
import br.com.eldavo.framework.transaction.TransacaoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import junit.framework.Assert;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ModeloDadosServicesTest {

    private static Logger logger = Logger.getLogger(ModeloDadosServicesTest.class,ConstantsMD.IDENTIFICADOR_LOGGER);
    
    /**
     * Holds every object saved in setup, in save order; teardown depends on that order being kept.
     */
    private static List<Object> listLimpeza = new ArrayList<Object>();
    
    /**
     * Column type of every non-virtual test column. colVirtual uses
     * ModeloDadosServicesImpl.TIPO_VIRTUAL instead, and that type is what separates the results of
     * buscarColunasDaTabela and buscarTodasColunasDaTabela in the tests.
     */
    private static final String varchar2 = "VARCHAR2";
    
    
    /**
     * Starts the Hibernate session factory, then saves the whole fixture in one transaction that
     * is committed only if every save succeeds.
     */
    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
        //inicia o Hibernate
        HibernateUtil.iniciarSessionFactory();
        
        //indica se a transação deve ser confirmada
        boolean commitTransaction = false;
        // All saves share one session and one transaction, so the tests see the data only after
        // the commit in finally.
        try{
            //inicializa a sessao com o HB
            Session s =  HibernateUtil.getSession();
            //inicia a transação
            TransacaoUtil.begin();
            
            /*
             * Cria as tabelas, colunas e constraints sobre as quais os testes serão realizados.
             */
            
            TabelaTO tabelaSuper = new TabelaTO("tabelaSuper", "tituloTabelaSuper", "bundleTabelaSuper", "componenteTeste");
            // Each save is followed by adding the object to listLimpeza, so the list mirrors
            // insertion order: tables, then columns, then constraints, then constraint info rows.
            s.save(tabelaSuper);
            listLimpeza.add(tabelaSuper);
            
            TabelaTO tabelaAvo = new TabelaTO("tabelaAvo", "tituloTabelaAvo", "bundleTabelaAvo", "componenteTeste");
            s.save(tabelaAvo);
            listLimpeza.add(tabelaAvo);

            TabelaTO tabelaPai = new TabelaTO("tabelaPai", "tituloTabelaPai", "bundleTabelaPai", "componenteTeste");
            s.save(tabelaPai);
            listLimpeza.add(tabelaPai);
            
            TabelaTO tabelaFilho = new TabelaTO("tabelaFilho", "tituloTabelaFilho", "bundleTabelaFilho", "componenteTeste");
            s.save(tabelaFilho);
            listLimpeza.add(tabelaFilho);
            
            TabelaTO tabelaSobrinho = new TabelaTO("tabelaSobrinho", "tituloTabelaSobrinho", "bundleTabelaSobrinho", "componenteTeste");
            s.save(tabelaSobrinho);
            listLimpeza.add(tabelaSobrinho);
            
            TabelaTO tabelaSogra = new TabelaTO("tabelaSogra", "tituloTabelaSogra", "bundleTabelaSogra", "componenteTeste");
            s.save(tabelaSogra);
            listLimpeza.add(tabelaSogra);
            
            // tabelaAvo gets three physical columns, colId, colA and colB, the count
            // testBuscarColunasDaTabela expects, and the virtual colVirtual.
            TabColunaTO colId = new TabColunaTO(tabelaAvo, "colId", "tituloColId", "bundleColId", varchar2, "N", 50l);
            s.save(colId);
            listLimpeza.add(colId);

            TabColunaTO colA = new TabColunaTO(tabelaAvo, "colA", "tituloColA", "bundleColA", varchar2, "S", 50l);
            s.save(colA);
            listLimpeza.add(colA);
            
            TabColunaTO colB = new TabColunaTO(tabelaAvo, "colB", "tituloColB", "bundleColB", varchar2, "S", 50l);
            s.save(colB);
            listLimpeza.add(colB);
            
            TabColunaTO colVirtual = new TabColunaTO(tabelaAvo, "colVirtual", "tituloColVirtual", "bundleColVirtual", ModeloDadosServicesImpl.TIPO_VIRTUAL, "S", 50l);
            s.save(colVirtual);
            listLimpeza.add(colVirtual);
            
            // colC on tabelaSuper is only the target of paiRefSuper. tabelaSuper itself gets no
            // constraint, and testBuscarRelConstraintNaoExiste relies on that.
            TabColunaTO colC = new TabColunaTO(tabelaSuper, "colC", "tituloColC", "bundleColC", varchar2, "S", 50l);
            s.save(colC);
            listLimpeza.add(colC);
            
            // colRefAvo and colRefSuper are tabelaPai's foreign key columns; through the info rows
            // below they point at colA of tabelaAvo and colC of tabelaSuper.
            TabColunaTO colRefAvo = new TabColunaTO(tabelaPai, "colRefAvo", "titColRefAvo", "bundleColRefAvo", varchar2, "S", 50l);
            s.save(colRefAvo);
            listLimpeza.add(colRefAvo);
            
            TabColunaTO colRefSuper = new TabColunaTO(tabelaPai, "colRefSuper", "tituloColRefSuper", "bundleColRefSuper", varchar2, "S", 50l);
            s.save(colRefSuper);
            listLimpeza.add(colRefSuper);
            
            // colRefPai lets tabelaFilho reference tabelaPai; no other column points at a column
            // of tabelaPai.
            TabColunaTO colRefPai = new TabColunaTO(tabelaFilho, "colRefPai", "tituloColRefPai", "bundleColRefPai", varchar2, "S", 50l);
            s.save(colRefPai);
            listLimpeza.add(colRefPai);
            
            // tabelaSogra's two columns make up a composite foreign key onto colA and colB of
            // tabelaAvo.
            TabColunaTO colSograA = new TabColunaTO(tabelaSogra, "colSograA", "tituloColSograA", "bundleColSograA", varchar2, "S", 50l);
            s.save(colSograA);
            listLimpeza.add(colSograA);
            
            TabColunaTO colSograB = new TabColunaTO(tabelaSogra, "colSograB", "tituloColSograB", "bundlecolSograB", varchar2, "S", 50l);
            s.save(colSograB);
            listLimpeza.add(colSograB);
            
            // The third argument takes P, U or R. tabelaAvo gets exactly pkAvo and ukAvo, which
            // matches the two results testBuscarConstraintsDaTabela expects and the single key
            // column colId in testBuscarPkDaTabela.
            ConstraintTO pkAvo = new ConstraintTO("pkAvo", tabelaAvo,"P",null,null);
            s.save(pkAvo);
            listLimpeza.add(pkAvo);
            
            ConstraintTO ukAvo = new ConstraintTO("ukAvo", tabelaAvo,"U",null,null);
            s.save(ukAvo);
            listLimpeza.add(ukAvo);
            
            // tabelaPai gets two R constraints and no P constraint, so buscarPkDaTabela is
            // expected to return null for it while buscarRelacionamentosTabela returns two links.
            // This constraint, saved with P as its last argument, is the link to tabelaAvo, which
            // the tests expect to have relationship type P.
            ConstraintTO paiRefAvo = new ConstraintTO("paiRefAvo", tabelaPai,"R","R","P");
            s.save(paiRefAvo);
            listLimpeza.add(paiRefAvo);
            
            ConstraintTO paiRefSuper = new ConstraintTO("paiRefSuper", tabelaPai,"R","R","R");
            s.save(paiRefSuper);
            listLimpeza.add(paiRefSuper);
            
            ConstraintTO filhoRefPai = new ConstraintTO("filhoRefPai", tabelaFilho,"R","R","P");
            s.save(filhoRefPai);
            listLimpeza.add(filhoRefPai);
            
            // Declared on tabelaFilho and given no info rows, so nothing ties it to tabelaPai and
            // it is absent from buscarConstraintsDaTabelaRef("tabelaPai").
            ConstraintTO sobrinhoRefPai = new ConstraintTO("sobrinhoRefPai", tabelaFilho,"R","R","R");
            s.save(sobrinhoRefPai);
            listLimpeza.add(sobrinhoRefPai);
            
            // fkSobrinho also has no info rows, which is why
            // buscarRelacionamentosTabela("tabelaSobrinho") is expected to return null even though
            // the table has a constraint.
            ConstraintTO fkSobrinho = new ConstraintTO("fkSobrinho", tabelaSobrinho,"R","R","R");
            s.save(fkSobrinho);
            listLimpeza.add(fkSobrinho);
            
            ConstraintTO fkSogra = new ConstraintTO("fkSogra", tabelaSogra,"R","R","R");
            s.save(fkSogra);
            listLimpeza.add(fkSogra);
            
            // Key rows pass no referenced column but do pass a position. ukAvo covers colA at 1
            // and colB at 2, giving the two infos that testBuscarConstraintInfosDaConstraint
            // counts.
            ConstraintInfoTO constraintInfoTO = new ConstraintInfoTO(ukAvo, colA, null, 1);
            s.save(constraintInfoTO);
            listLimpeza.add(constraintInfoTO);

            constraintInfoTO = new ConstraintInfoTO(ukAvo, colB, null, 2);
            s.save(constraintInfoTO);
            listLimpeza.add(constraintInfoTO);

            constraintInfoTO = new ConstraintInfoTO(pkAvo, colId, null, 1);
            s.save(constraintInfoTO);
            listLimpeza.add(constraintInfoTO);

            // Foreign key rows pass the referenced column and no position.
            constraintInfoTO = new ConstraintInfoTO(paiRefAvo, colRefAvo, colA, null);
            s.save(constraintInfoTO);
            listLimpeza.add(constraintInfoTO);

            constraintInfoTO = new ConstraintInfoTO(paiRefSuper, colRefSuper, colC, null);
            s.save(constraintInfoTO);
            listLimpeza.add(constraintInfoTO);

            // colRefSuper belongs to tabelaPai, so this row makes filhoRefPai the one constraint
            // that references tabelaPai.
            constraintInfoTO = new ConstraintInfoTO(filhoRefPai, colRefPai, colRefSuper, null);
            s.save(constraintInfoTO);
            listLimpeza.add(constraintInfoTO);
            
            // Two rows under fkSogra make a composite key; testBuscarRelConstraintInfoComposta
            // expects buscarRelacionamentoTabelaPai to reject it with SistemaException.
            constraintInfoTO = new ConstraintInfoTO(fkSogra, colSograA, colA, null);
            s.save(constraintInfoTO);
            listLimpeza.add(constraintInfoTO);

            constraintInfoTO = new ConstraintInfoTO(fkSogra, colSograB, colB, null);
            s.save(constraintInfoTO);
            listLimpeza.add(constraintInfoTO);
            
            // Set only after the last save, so a failure at any step rolls back the whole fixture.
            commitTransaction = true;
        } catch (Exception e) {
            // The error is logged and not rethrown, so the tests still run and then fail on their
            // own assertions against the missing data.
            logger.error( "ERRO AO GRAVAR DADOS PARA TESTES", e);
        } finally {
            if (commitTransaction) {
                TransacaoUtil.commit();                
            } else {
                TransacaoUtil.rollback();
            }
        }        
    }

    /**
     * Runs once after all tests and removes the fixture in a single transaction, committed only
     * when every delete succeeds.
     */
    @AfterClass
    public static void tearDownAfterClass() throws Exception {
        
        //indica se a transação deve ser confirmada
        boolean commitTransaction = false;
        try{
 
            //inicializa a sessao com o HB
            Session s =  HibernateUtil.getSession();
            //inicia a transação
            TransacaoUtil.begin();
            
            // Reversing the list deletes info rows first, then constraints, columns and tables, so
            // no row is removed while a row saved after it still refers to it. The static list is
            // reversed in place.
            Collections.reverse(listLimpeza);
            for (Object obj : listLimpeza) {
                s.delete(obj);
            }

            commitTransaction = true;
        } catch (Exception e) {
            logger.error( "ERRO AO LIMPAR DADOS PARA TESTES", e);
        } finally {
            if (commitTransaction) {
                TransacaoUtil.commit();                
            } else {
                TransacaoUtil.rollback();
            }
        }        
        
    }

    @Test
    public void testBuscarColunasDaTabela() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        
        // tabelaAvo has four columns, but only the three non-virtual ones are expected here.
        List<TabColunaTO> list = mdsi.buscarColunasDaTabela("tabelaAvo");
        //teste pela quantidade de colunas
        Assert.assertEquals(3, list.size());        
        //teste pelo nome das colunas
        int index = 0;
        // Matches are counted by name, so the assertion does not depend on the order of the list.
        for (TabColunaTO tabColunaTO : list) {
            if (tabColunaTO.getNome().equals("colA") || tabColunaTO.getNome().equals("colB") || tabColunaTO.getNome().equals("colId")){
                index++;
            }
        }
        Assert.assertEquals(3, index);
        //busca colunas de uma tabela inexistente
        Assert.assertNull(mdsi.buscarColunasDaTabela("tabelaXYZ"));
    }

    @Test
    public void testBuscarTodasColunasDaTabela() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        
        List<TabColunaTO> list = mdsi.buscarTodasColunasDaTabela("tabelaAvo");
        // the three physical columns and the virtual one
        Assert.assertEquals(4, list.size());
        // Exactly one of the four, colVirtual, should carry the virtual type.
        int virtuais = 0;
        for (TabColunaTO tabColunaTO : list) {
            if (ModeloDadosServicesImpl.TIPO_VIRTUAL.equals(tabColunaTO.getTipo())) {
                virtuais++;
            }
        }
        Assert.assertEquals(1, virtuais);
    }

    @Test
    public void testBuscarConstraintInfosDaConstraint() {
      
      IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
      
      // ukAvo has two info rows; an unknown code is expected to give null rather than an empty
      // list.
      Assert.assertEquals(2, mdsi.buscarConstraintInfosDaConstraint("ukAvo").size());
      //busca info constraint de uma Constraint inexistente
      Assert.assertNull(mdsi.buscarConstraintInfosDaConstraint("uKXYZ"));
      
    }
    
    @Test
    public void testBuscarConstraintsDaTabela() {
        
      IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
      List<ConstraintTO> list = mdsi.buscarConstraintsDaTabela("tabelaAvo");
      Assert.assertEquals(2, list.size());
        //teste pelo nome da constraint
        int index = 0;
        for (ConstraintTO constraintTO : list) {
            if (constraintTO.getCodigo().equals("ukAvo") || constraintTO.getCodigo().equals("pkAvo")){
                index++;
            }
        }
      // Both names must be found, so the two results are pkAvo and ukAvo and not some other pair.
      Assert.assertEquals(2, index);
      //busca constraint de uma tabela inexistente
      Assert.assertNull(mdsi.buscarConstraintsDaTabela("tabelaXYZ"));
    }

    @Test
    public void testBuscarConstraintsDaTabelaRef() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        // only filhoRefPai has a column (colRefPai) that references a column of tabelaPai
        List<ConstraintTO> list = mdsi.buscarConstraintsDaTabelaRef("tabelaPai");
        Assert.assertEquals(1, list.size());
        // The next check expects an empty list rather than null when nothing references the table,
        // unlike the other queries in this class.
        Assert.assertEquals("filhoRefPai", list.get(0).getCodigo());
        //ninguem referencia tabelaSobrinho
        Assert.assertTrue(mdsi.buscarConstraintsDaTabelaRef("tabelaSobrinho").isEmpty());
    }

    @Test
    public void testBuscarPkDaTabela() {

        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        List<String> list = mdsi.buscarPkDaTabela("tabelaAvo");
        Assert.assertEquals(1, list.size());
        // colId is the only column of pkAvo; tabelaPai has only R constraints, so the next check
        // expects null.
        Assert.assertEquals("colId", list.get(0));
        
        Assert.assertNull(mdsi.buscarPkDaTabela("tabelaPai"));
        
    }

    @Test
    public void testBuscarRelacionamentoPai() {
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        //tabelaPai não tem PK, deve sempre tentar buscar o relacionamento
        TabelaRelacionamentoVO tr = mdsi.buscarRelacionamentoTabelaPai("tabelaPai"); 
        // Of tabelaPai's two links, the parent expected is tabelaAvo, reached through paiRefAvo,
        // the constraint saved with P as its last argument.
        Assert.assertEquals("tabelaAvo", tr.getNomeTabelaDestino());
    }
    
    @Test
    public void testBuscarRelacionamentosTabela() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        List<TabelaRelacionamentoVO> list = mdsi.buscarRelacionamentosTabela("tabelaPai");
        // There is one link for each R constraint on tabelaPai; the link of type P must point at
        // tabelaAvo and the other at tabelaSuper.
        Assert.assertEquals(2, list.size());
        for (TabelaRelacionamentoVO tr : list) {
            if (tr.getTipoRelacionamento().equals("P")) {
                Assert.assertEquals("tabelaAvo", tr.getNomeTabelaDestino());
            }else {
                Assert.assertEquals("tabelaSuper", tr.getNomeTabelaDestino());
            }
        }
    }
    
    /**
     * Passes only when the call throws SistemaException or a subclass of it.
     */
    @Test(expected=SistemaException.class)
    public void testBuscarRelConstraintInfoComposta() {

        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        //tabelaSogra tem FK composta (colSograA, colSograB) para colunas de tabelaAvo.
        mdsi.buscarRelacionamentoTabelaPai("tabelaSogra"); 
        // Reached only if nothing was thrown; the assertion error it raises is not a
        // SistemaException, so the test fails.
        Assert.assertTrue(false);
    }

    @Test
    public void testBuscarRelConstraintInfoNaoExiste() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        //tabelaSobrinho não tem PK
        Assert.assertNull(mdsi.buscarRelacionamentosTabela("tabelaSobrinho"));
    } 
    
    @Test
    public void testBuscarRelConstraintNaoExiste() {

        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        //tabelaSuper não tem PK
        Assert.assertNull(mdsi.buscarRelacionamentosTabela("tabelaSuper")); 
    }
    
    @Test
    public void testBuscarRelTabNaoExiste() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        //tabela xyz não existe
        Assert.assertNull(mdsi.buscarRelacionamentoTabelaPai("xyz")); 
    }
    
    @Test
    public void testBuscarTabelasDoComponente() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        // All six fixture tables were saved with component componenteTeste; the count of 6 assumes
        // no other table in the database uses that component.
        Assert.assertEquals(6, mdsi.buscarTabelasDoComponente("componenteTeste").size()); 
        //componenteXYZ não possui tabelas
        Assert.assertNull(mdsi.buscarTabelasDoComponente("componenteXYZ"));
    } 
    
    @Test
    public void testBuscarTabelaPorNome() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        Assert.assertEquals("tituloTabelaPai", mdsi.buscarTabelaPorNome("tabelaPai").getTitulo());
        //tabela xyz não existe
        Assert.assertNull(mdsi.buscarTabelaPorNome("tabelaXYZ"));
    }
    
    @Test
    public void testBuscarTabelas() {
        
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        List<String> nomes = new ArrayList<String>();
        for (TabelaTO tabelaTO : mdsi.buscarTabelas()) {
            nomes.add(tabelaTO.getNome());
        }
        // containsAll is used rather than a size check, so tables already in the database do not
        // break the assertion.
        Assert.assertTrue(nomes.containsAll(Arrays.asList("tabelaSuper", "tabelaAvo", "tabelaPai",
                "tabelaFilho", "tabelaSobrinho", "tabelaSogra")));
    }
    
    @Test
    public void testCacheMD() {
        IModeloDadosServices mdsi = AbstractModeloDadosServicesFactory.getInstance().getService();
        TabelaRelacionamentoVO tabelaRelacionamentoVO1 = mdsi.buscarRelacionamentoTabelaPai("tabelaPai");
        TabelaRelacionamentoVO tabelaRelacionamentoVO2 = mdsi.buscarRelacionamentoTabelaPai("tabelaPai");
        // Passes only when both calls return the same instance; two equal but distinct objects
        // make the test fail, so the second answer must come from a cache rather than be built
        // again.
        if(tabelaRelacionamentoVO1 == tabelaRelacionamentoVO2){
            Assert.assertTrue(true);
        }else{
            Assert.assertFalse(true);
        }

    }
    
}

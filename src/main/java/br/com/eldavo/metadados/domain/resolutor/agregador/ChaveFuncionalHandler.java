package br.com.eldavo.metadados.domain.resolutor.agregador;

import br.com.eldavo.metadados.domain.resolutor.ChaveFuncionalVO;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Assume uma instancia de uma Lista contendo {@link ChaveFuncionalVO} oferecendo metodos
 * de acesso a esse conteudo.
 * 
 *
 */
public class ChaveFuncionalHandler {
	
	/**
	 * The list is kept as given, not copied, and listandoChaves returns this same reference.
	 */
	private final List<ChaveFuncionalVO> listaChavesFuncionaisObjeto;

	public ChaveFuncionalHandler(List<ChaveFuncionalVO> pListaChavesFuncionaisObjeto) {
		this.listaChavesFuncionaisObjeto = pListaChavesFuncionaisObjeto;
	}

	/**
	 * Retorna um texto contendo todas as informacoes em modo texto da respectiva lista de
	 * {@link ChaveFuncionalVO}.
	 * 
	 * @return
	 */
	public String deFormaFuncional() {
		// Consecutive keys of one entity share its label. A change of entity swaps the last ";"
		// for "/". For two keys of entity A and one of B: "A.x: 1; y: 2 / B.z: 3". An empty list
		// gives "".
		StringBuilder retorno = new StringBuilder();
		String ultimoRotuloEntidade = "";
		for ( Iterator<ChaveFuncionalVO> iterator = this.listaChavesFuncionaisObjeto.iterator(); iterator.hasNext(); ) {
			ChaveFuncionalVO chaveFuncional = iterator.next();
			// The entity label must not be null, or the equals call below fails.
			String rotuloEntidade = chaveFuncional.getMetadadosChaveFuncional().getMetadadosObjeto().getRotuloEntidade();
			if ( !rotuloEntidade.equals( ultimoRotuloEntidade ) ) {
				// Skipped for the first entity, since nothing precedes it.
				if ( StringUtils.isNotBlank( ultimoRotuloEntidade ) ) {
					// troca o ultimo separador de campos pelo separador de entidades
					retorno.deleteCharAt( retorno.lastIndexOf( ";" ) );
					retorno.append( "/ " ); 
				}
				retorno.append( rotuloEntidade )
						.append( "." );
				ultimoRotuloEntidade = rotuloEntidade;
			}
			retorno.append( chaveFuncional.getMetadadosChaveFuncional().getRotulo() );
			retorno.append( ": " );
			String valorCampo = chaveFuncional.getValor();
			if ( valorCampo != null ){
				retorno.append( valorCampo );
			} else {
				// A null value is shown as " - ".
				retorno.append( " - " );
			}
			if( iterator.hasNext() ) {
				retorno.append( "; " );
			}
		}
		return retorno.toString();
	}

	public List<ChaveFuncionalVO> listandoChaves() {
        return this.listaChavesFuncionaisObjeto;
    }

}

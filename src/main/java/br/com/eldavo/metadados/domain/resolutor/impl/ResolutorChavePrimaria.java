/*
 * Reads primary-key values from entities through metadata. MetadadosBuilder gives the id
 * attribute, table and class, and Mirror calls the id getter to build a ChavePrimariaVO. The
 * hierarchical method repeats this up the parent relationship. It returns the object's own key
 * first and then each ancestor's, the reverse of the functional-key hierarchy order.
 */
package br.com.eldavo.metadados.domain.resolutor.impl;

import br.com.eldavo.framework.commons.data.Validator;
import br.com.eldavo.metadados.domain.model.Metadados;
import br.com.eldavo.metadados.domain.model.MetadadosBuilder;
import br.com.eldavo.metadados.domain.resolutor.ChavePrimariaVO;
import br.com.eldavo.metadados.domain.resolutor.IResolutorChavePrimaria;

import java.util.ArrayList;
import java.util.List;

import net.vidageek.mirror.dsl.Mirror;

import org.apache.commons.lang.Validate;

public class ResolutorChavePrimaria implements IResolutorChavePrimaria
{
   private final Mirror mirror = new Mirror();

   private final MetadadosBuilder metadadosBuilder = new MetadadosBuilder();

   public ChavePrimariaVO resolverChavePrimaria(Object pObjeto)
   {
      Validate.notNull(pObjeto);
      return resolverChavePrimaria(pObjeto, metadadosBuilder.getMetadadosDaClasse(pObjeto.getClass()));
   }

   private ChavePrimariaVO resolverChavePrimaria(Object pObjeto, Metadados pMetadados)
   {
      String nomeAtributoId = pMetadados.getNomeAtributoId();
      String nomeTabela = pMetadados.getNomeTabela();
      Class<?> classe = pMetadados.getClasse();

      // Both the id attribute and the table name are required. If either is blank or null, an
      // IllegalArgumentException naming the entity class is raised.
      if (Validator.isBlankOrNull(nomeAtributoId) || Validator.isBlankOrNull(nomeTabela))
      {
         StringBuilder builder = new StringBuilder();
         builder.append("Não foi possível recuperar nomeTabela e/ou nomeAtributoId da entidade ");
         builder.append(pMetadados.getNomeClasse());
         throw new IllegalArgumentException(builder.toString());
      }

      // The getter result is stored as it is, with no conversion or null check.
      Object valorId = mirror.on(pObjeto).invoke().getterFor(nomeAtributoId);

      return new ChavePrimariaVO(classe, nomeTabela, valorId);
   }

   public List<ChavePrimariaVO> resolverHierarquiaChavePrimaria(Object pObjeto)
   {
      Validate.notNull(pObjeto);
      List<ChavePrimariaVO> retorno = new ArrayList<ChavePrimariaVO>();

      retorno.add(resolverChavePrimaria(pObjeto));

      Metadados metadados = metadadosBuilder.getMetadadosDaClasse(pObjeto.getClass());

      // Recursing on the parent, read through its foreign-key attribute, appends ancestors after
      // the child: child, parent, grandparent. A null parent fails the Validate.notNull at the top
      // of the recursive call.
      if (metadados.temPai())
      {
         String nomeAtributoPaiFk = metadados.getDadosRelacionamentoPai().getNomeAtributoPaiFk();
         Object objPai = mirror.on(pObjeto).invoke().getterFor(nomeAtributoPaiFk);
         retorno.addAll(resolverHierarquiaChavePrimaria(objPai));
      }

      return retorno;
   }
}
